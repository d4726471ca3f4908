package com.ct108.bean;

/** The signed-in user's certification state that the SDK manager holds. */
public class CertificationInfo {
}
