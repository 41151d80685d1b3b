/*
 * Holds one listed title with its id, read flag, estimated-time text and short marker.
 */
package com.cyneno.horror_pack.model;

import lombok.Data;

@Data
public class MysteriesTitleModel {
    private int id;
    private String mysterieTitle;
    private String estimatedTime;
    boolean isShort=false;
    private boolean isRead;
}
