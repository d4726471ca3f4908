package com.uc108.mobile.basecontent.module;

public abstract class AbstractModule {
}
