package com.uc108.mobile.basecontent.module;

public class ModuleManager {
}
