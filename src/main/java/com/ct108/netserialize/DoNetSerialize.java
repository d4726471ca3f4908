package com.ct108.netserialize;

public class DoNetSerialize {
}
