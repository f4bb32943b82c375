// Stand-in for JDAddressSelector's street model (chihane.jdaddressselector).
package chihane.jdaddressselector.model;

public class Street {
    public String name;
}
