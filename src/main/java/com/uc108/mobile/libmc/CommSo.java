package com.uc108.mobile.libmc;

public class CommSo {
}
