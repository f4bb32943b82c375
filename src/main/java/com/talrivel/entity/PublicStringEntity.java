package com.talrivel.entity;

/**
 * Reply type of PublicStringEntityCallback; no screen reads a member of it.
 */
public class PublicStringEntity {
}
