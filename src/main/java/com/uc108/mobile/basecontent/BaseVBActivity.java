/*
 * Sets a subclass's content view to a binding that it finds by reflection from the subclass's
 * generic type. Nothing is registered for this per screen, but each subclass must name a concrete
 * binding class as its type argument.
 */
package com.uc108.mobile.basecontent;

import android.os.Bundle;
import android.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * BaseActivity whose content is the view binding named by its type argument: onCreate inflates
 * it through the binding's static inflate(LayoutInflater) and sets its root as content.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends BaseActivity {
    protected VB mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When BaseActivity sets isRecreate, no binding is inflated, so mViewBinding stays null
        // for that instance.
        if (isRecreate) {
            return;
        }
        mViewBinding = inflateBinding();
        setContentView(mViewBinding.getRoot());
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Type type = getClass().getGenericSuperclass();
        Class<?> c = getClass();
        // Walks up the class chain until it reaches the generic superclass BaseVBActivity<...>.
        // For A extends B and B extends BaseVBActivity<XBinding>, A's superclass B is not
        // parameterized, so c becomes B and type becomes BaseVBActivity<XBinding>.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseVBActivity.class) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        // If the argument is a type variable rather than a class, this cast throws
        // ClassCastException.
        Class<?> vbClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            Method inflate = vbClass.getMethod("inflate", android.view.LayoutInflater.class);
            // The method is static, so it is invoked with a null receiver.
            return (VB) inflate.invoke(null, getLayoutInflater());
        } catch (Exception e) {
            throw new IllegalStateException("cannot inflate " + vbClass.getName(), e);
        }
    }
}
