/*
 * Checks every binding class generated for the app's layouts by inflating each one under a
 * Material light theme. Failures are collected instead of stopping at the first. It lists the
 * source names in the databinding folder, loads each class and takes one of two paths. Plain view
 * bindings are inflated through their static inflate method. Data binding implementations have
 * their layout inflated by a name derived from the class name and are then constructed over it,
 * which looks up each bound view. A final count above 200 makes sure the loop did not silently
 * check almost nothing.
 */
package com.fenvinia.news.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding in the build inflates its layout and finds each view it binds, with the type it
 * declares (a layout that lacks a view or holds it under another type fails here).
 */
@RunWith(RobolectricTestRunner.class)
public class AllBindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // A Material theme lets widgets that need one inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int checked = 0;
        String[] names = new File("src/main/java/com/fenvinia/news/databinding").list();
        for (String file : names) {
            String name = file.replace(".java", "");
            Class<?> cls;
            try {
                // A source name with no class in the build is skipped.
                cls = Class.forName("com.fenvinia.news.databinding." + name);
            } catch (ClassNotFoundException notInBuild) {
                continue;
            }
            try {
                // A data binding class also implements ViewBinding, so the second check keeps it
                // out of this branch.
                if (androidx.viewbinding.ViewBinding.class.isAssignableFrom(cls)
                        && !androidx.databinding.ViewDataBinding.class.isAssignableFrom(cls)) {
                    cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    checked++;
                } else if (name.endsWith("BindingImpl")) {
                    Field includes = cls.getDeclaredField("sIncludes");
                    includes.setAccessible(true);
                    if (includes.get(null) != null) {
                        continue; // included layouts bind through the module's mapper
                    }
                    // The layout name is the class name before BindingImpl, in snake case:
                    // ActivityMainBindingImpl gives activity_main, and the lookbehind stops the
                    // first capital from getting a leading underscore.
                    String layout = name.substring(0, name.length() - "BindingImpl".length())
                            .replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
                    int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                    View root = inflater.inflate(id, null);
                    // The DataBindingComponent is passed as null; the constructor looks up and
                    // casts the bound views, so a missing view or a wrong type throws here.
                    cls.getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
                    checked++;
                }
            } catch (Throwable t) {
                // Reflection wraps exceptions in InvocationTargetException, so its cause is
                // reported when there is one.
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(name + ": " + cause);
            }
        }
        // Every failure is joined into the message, so one run lists all the broken bindings.
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue("bindings checked: " + checked, checked > 200);
    }
}
