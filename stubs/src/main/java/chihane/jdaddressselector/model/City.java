// Stand-in for JDAddressSelector's city model (chihane.jdaddressselector).
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public int province_id;
    public String name;
}
