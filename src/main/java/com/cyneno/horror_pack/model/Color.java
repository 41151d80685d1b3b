/*
 * Lombok-generated holder of one colour string, with accessors and equality.
 */
package com.cyneno.horror_pack.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Color {

    private String color;
}
