package com.ct108.h5game.ui;

public class EmptyView {
}
