package com.uc108.ctimageloader.view.build;

public class CtGenericDraweeHierarchyBuilder {
}
