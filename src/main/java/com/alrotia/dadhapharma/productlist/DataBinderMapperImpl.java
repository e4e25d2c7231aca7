/*
 * Turns a layout id, together with the tag on its inflated root, into the matching binding. It
 * also maps tags and BR ids back to layout ids and names for the runtime.
 */
package com.alrotia.dadhapharma.productlist;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alrotia.dadhapharma.productlist.databinding.ActivityLoginBindingImpl;
import com.alrotia.dadhapharma.productlist.databinding.LoginSuccessActivityBindingImpl;
import com.alrotia.dadhapharma.productlist.databinding.NavHeaderMainBindingImpl;

/**
 * Maps each binding layout of the app, found by its root tag "layout/name_0", to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A root without a tag cannot be matched to any layout, so the lookup fails at once.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Both the id and the tag must agree. For example, R.layout.activity_login whose root carries
    // layout/activity_login_0 yields an ActivityLoginBindingImpl, while the same id with another
    // tag falls through to the exception below.
    if (layoutId == R.layout.activity_login && "layout/activity_login_0".equals(tag)) {
      return new ActivityLoginBindingImpl(component, view);
    }
    if (layoutId == R.layout.login_success_activity && "layout/login_success_activity_0".equals(tag)) {
      return new LoginSuccessActivityBindingImpl(component, view);
    }
    if (layoutId == R.layout.nav_header_main && "layout/nav_header_main_0".equals(tag)) {
      return new NavHeaderMainBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown and null tags both give 0, which Android never uses as a resource id.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_login_0": return R.layout.activity_login;
      case "layout/login_success_activity_0": return R.layout.login_success_activity;
      case "layout/nav_header_main_0": return R.layout.nav_header_main;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // The BR ids are compile-time constants, which a switch needs; an id not listed gives null.
    switch (brId) {
      case BR.login: return "login";
      case BR.uidata: return "uidata";
      case BR.lType: return "lType";
      case BR.ls: return "ls";
      case BR.header: return "header";
    }
    return null;
  }
}
