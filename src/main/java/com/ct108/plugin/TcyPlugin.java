package com.ct108.plugin;

public interface TcyPlugin {
}
