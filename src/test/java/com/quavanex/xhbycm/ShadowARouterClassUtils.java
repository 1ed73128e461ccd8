/*
 * Robolectric shadow that answers ARouter's class lookup by scanning the test class loader's
 * resources instead of dex files. For a package it collects the names of the classes directly
 * inside it, from every matching directory or jar on the class path, into one set, so a class
 * found in two roots appears once. StartDriver also calls the same method as a plain static to
 * find the route group classes.
 */
package com.quavanex.xhbycm;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host (Robolectric) shadow of ARouter's ClassUtils: on a device ARouter finds its generated route
 * tables by reading the APK's dex files, which the JVM host has not; here the same class names are
 * listed from the class path (directories and jars) of the given package.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        // The package becomes a resource path, e.g. com.alibaba.android.arouter.routes gives
        // com/alibaba/android/arouter/routes, which getResources finds in every class-path root.
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // Directory URLs are percent-encoded, so the path is decoded before listing;
                // listFiles gives null when the path is not a readable directory, and that root is
                // skipped.
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    if (f.getName().endsWith(".class")) {
                        // The 6 characters removed are the ".class" suffix, e.g. Foo.class gives
                        // packageName + ".Foo"; names containing '$' are kept here.
                        names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                // try-with-resources closes the jar once its entries are read.
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // Only entries directly in the package count: any further '/' after the
                        // package path marks a subpackage, whose classes are left out.
                        if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
