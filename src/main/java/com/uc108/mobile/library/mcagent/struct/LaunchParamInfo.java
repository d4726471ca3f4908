package com.uc108.mobile.library.mcagent.struct;

public class LaunchParamInfo {
}
