package com.ct108.bean;

public class CertificationInfo {
}
