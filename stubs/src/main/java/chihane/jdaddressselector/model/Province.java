// Stand-in for JDAddressSelector's province model (chihane.jdaddressselector).
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}
