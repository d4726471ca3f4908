package com.uc108.mobile.api.profile;

public interface ProfileApi {
}
