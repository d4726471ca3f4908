package com.uc108.httpdnsmodule;

public class AliHttpDNSUtils {
}
