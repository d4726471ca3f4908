package com.ct108.sdk.avatarUploader;

public class AvatarUploader {
}
