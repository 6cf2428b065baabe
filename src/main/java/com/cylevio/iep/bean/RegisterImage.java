/*
 * Empty class: it declares no fields and no methods.
 */
package com.cylevio.iep.bean;

public class RegisterImage {
}
