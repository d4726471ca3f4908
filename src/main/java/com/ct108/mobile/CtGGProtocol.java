package com.ct108.mobile;

public class CtGGProtocol {
}
