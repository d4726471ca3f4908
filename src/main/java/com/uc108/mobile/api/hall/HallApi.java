package com.uc108.mobile.api.hall;

public interface HallApi {
}
