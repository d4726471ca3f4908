package com.ct108.tcysdk;

public interface TcysdkListener {
}
