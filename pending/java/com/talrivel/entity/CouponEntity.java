// Placeholder while com.talrivel.entity.CouponEntity is not in the build (issue 8 fills it); deleted when it lands.
package com.talrivel.entity;

public class CouponEntity {
}
