package com.quatavo.xsdk.app;

import com.quatavo.sdk.bobble.ExceptionApplacation;

/**
 * 应用程序
 */
public class AGApplication extends ExceptionApplacation {

}
