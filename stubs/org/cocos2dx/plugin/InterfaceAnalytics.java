// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): an analytics plugin.
package org.cocos2dx.plugin;

public interface InterfaceAnalytics {
}
