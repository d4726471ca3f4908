package com.ct108.tcysdk;

public class TcysdkListenerWrapper {
}
