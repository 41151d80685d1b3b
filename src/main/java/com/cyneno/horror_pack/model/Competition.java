/*
 * Holds one entry's id, title, text, and read and favorite flags; Lombok generates the accessors.
 */
package com.cyneno.horror_pack.model;

import lombok.Data;

@Data
public class Competition {

    private String competition;
    private  String title;
    private  int id;
    private boolean isFavorite;
    private boolean isRead;
}
