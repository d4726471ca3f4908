package com.ct108.tcysdk.data.struct;

public class SearchUserData {
}
