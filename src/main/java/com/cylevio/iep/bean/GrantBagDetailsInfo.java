/*
 * Serializable holder of five string fields, all null until assigned; it has no methods.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

public class GrantBagDetailsInfo implements Serializable{
        public String bagnums;
        public String bagtype;
        public String materialsource;
        public String opetime;
        public String place;
    }
