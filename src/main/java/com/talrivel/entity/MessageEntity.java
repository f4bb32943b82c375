package com.talrivel.entity;

/**
 * Reply type of MessageCallback; no screen reads a member of it.
 */
public class MessageEntity {
}
