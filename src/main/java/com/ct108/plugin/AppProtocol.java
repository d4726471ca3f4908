package com.ct108.plugin;

public class AppProtocol {
}
