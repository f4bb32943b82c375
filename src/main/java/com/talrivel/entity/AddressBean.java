/*
 * With default Gson settings, the private fields are filled level by level from JSON keys of the
 * same names. The getters only read them, and there are no setters.
 */
package com.talrivel.entity;

import java.util.List;

/**
 * One province of the region tree in assets/addres.json, with its cities and their counties (Gson).
 */
public class AddressBean {

    private int id;
    private String name;
    /**
     * Null when a province has no cityList key, since Gson leaves absent lists unset; areaList
     * works the same way.
     */
    private List<CityList> cityList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityList> getCityList() {
        return cityList;
    }

    public static class CityList {

        private int id;
        private String name;
        private List<AreaList> areaList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<AreaList> getAreaList() {
            return areaList;
        }
    }

    public static class AreaList {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
