package com.uc108.mobile.library.mcagent;

public interface IPluginCallback {
}
