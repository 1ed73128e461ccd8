/*
 * Pairs a group name with its ServiceData list. The setter stores the given list itself, not a
 * copy, so later changes to that list show through getServices().
 */
package com.fenvinia.news.network.entity;

import java.util.List;

/**
 * A group of services under one name.
 */
public class ServiceFuncData {

    private String name;
    private List<ServiceData> services;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ServiceData> getServices() {
        return services;
    }

    public void setServices(List<ServiceData> services) {
        this.services = services;
    }
}
