/*
 * Mutable record of one family member's name, relation and birth date, all kept as plain strings
 * with no parsing or validation.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Family_entity {

    private String Name;
    private String Relation;
    private String Bdate;

    public Family_entity() {
    }


    /**
     * Stores the arguments in the order name, relation, birth date. The no-argument constructor
     * leaves all three null.
     */
    public Family_entity(String name, String relation, String bdate) {
        Name = name;
        Relation = relation;
        Bdate = bdate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String relation) {
        Relation = relation;
    }

    public String getBdate() {
        return Bdate;
    }

    public void setBdate(String bdate) {
        Bdate = bdate;
    }

    @Override
    public String toString() {
        // Output starts with the label FamilyAdapter, and null fields print as null.
        return "FamilyAdapter{" +
                "Name='" + Name + '\'' +
                ", Relation='" + Relation + '\'' +
                ", Bdate='" + Bdate + '\'' +
                '}';
    }
}
