package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * Issue log of a visit step. Nothing in the app fills it yet; it is sent as an empty object.
 */
public class VisitWorkItem_IssueLog implements Serializable {
}
