/*
 * Install package types; AppInfo.toJson reports the constant's name.
 */
package com.velvira.libdeviceinfo.entity;

/**
 * 安装包类型
 */
public enum PkgType {
    TCYAPP
}
