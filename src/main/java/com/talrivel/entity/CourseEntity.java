package com.talrivel.entity;

/**
 * Reply type of CourseEntityCallback; no screen reads a member of it.
 */
public class CourseEntity {
}
