/*
 * Groups a loaded list of Competition entries with a pointer and a read flag.
 */
package com.cyneno.horror_pack.model;

import java.util.List;

import lombok.Data;

@Data
public class ToastsModel {

    private List<Competition> jokes;
    private int joke_pointer;
    private boolean isReaded;
}
