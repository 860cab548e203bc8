/*
 * Checks two AGPlatFormManager calls against a plain Robolectric activity: SetRoleData, whose
 * reports reach StandInServer, and Exit, whose confirmation dialog decides whether the game's exit
 * callback runs. The role test sends three role types and expects reports for just 16 and 18, in
 * either order. The exit test answers the dialog once with each button and counts the callback
 * across both rounds.
 */
package com.quatavo.sdk.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quatavo.xsdk.AGPlatFormManager;
import com.quatavo.xsdk.bean.AGRolerInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RoleExitTest {
    private StandInServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = Host.begin();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void enterAndCreateAreReportedWithTheRoleOtherTypesAreNot() throws Exception {
        int before = server.roleReports().size();
        AGPlatFormManager sdk = AGPlatFormManager.getInstance();
        sdk.SetRoleData(game, 16, new AGRolerInfo("r1", "勇者", "10", "0", "1", "天宫", "s1", "一区"));
        sdk.SetRoleData(game, 18, new AGRolerInfo("r2", "法师", "1", "0", "0", "", "s1", "一区"));
        sdk.SetRoleData(game, 20, new AGRolerInfo("r3", "路人", "1", "0", "0", "", "s1", "一区"));
        // Waits for two reports, then another half second so a report for type 20, if one were
        // sent, would break the exact count below.
        Host.until(() -> server.roleReports().size() >= before + 2, 5000);
        Host.run(500);
        List<String> reports = server.roleReports();
        assertEquals(before + 2, reports.size());
        String[][] expected = {{"r1", "勇者", "进入游戏"}, {"r2", "法师", "创建角色"}};
        for (int i = 0; i < 2; i++) {
            // The two reports travel on their own threads: either may arrive first.
            JSONObject report = new JSONObject(reports.get(before + i));
            assertEquals("1", report.getString("union_id"));
            JSONObject role = new JSONObject(report.getString("relo_info"));
            // The role id picks the expected row: r1 maps to the type-16 row, any other id to the
            // type-18 row.
            String[] want = expected[role.getString("Role_Id").equals("r1") ? 0 : 1];
            assertEquals(want[0], role.getString("Role_Id"));
            assertEquals(want[1], role.getString("Role_Name"));
            assertEquals(want[2], role.getString("roleInfo_type"));
        }
    }

    @Test
    public void exitConfirmCallsOnExitAndCancelDoesNot() {
        // A one-element array lets the lambda count; the count carries across the loop, so
        // cancelling must leave 0 and confirming then gives 1.
        int[] exits = {0};
        // Negative first: had it called onExit, the positive round would see 2 instead of 1.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            AGPlatFormManager.getInstance().Exit(game, () -> exits[0]++);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(button).performClick();
            Host.run(100);
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? 1 : 0, exits[0]);
        }
    }
}
