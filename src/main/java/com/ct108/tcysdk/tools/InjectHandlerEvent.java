package com.ct108.tcysdk.tools;

public class InjectHandlerEvent {
}
