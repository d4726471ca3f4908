package com.uc108.httpdnsmodule;

public class HostBean {
}
