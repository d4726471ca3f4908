package com.uc108.mobile.ctdatacenter.listener;

public interface UserDataChangeListener {
}
