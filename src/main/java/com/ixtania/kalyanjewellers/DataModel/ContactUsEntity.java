/*
 * Mutable holder for one contact entry with office, branch, address and phone number. It has only
 * the default constructor, so each field stays null until its setter runs.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class ContactUsEntity {

    private String office;
    private String branch;
    private String address;
    private String phone_no;

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }
}
