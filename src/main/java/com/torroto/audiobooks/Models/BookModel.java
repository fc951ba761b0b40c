/*
 * Mutable holder for one book record: title, description, identifiers, image and file references,
 * cost, date, counters and an audio reference, each exposed through a getter and setter that store
 * values unchanged.
 */
package com.torroto.audiobooks.Models;

public class BookModel {

    int Id;
    String BookTitle;
    String Description;
    String ISBN;
    String NIHBookID;
    String FeaturedImage;
    String OtherImages;
    /**
     * Cost and Date are strings, so no number or date parsing happens here, and a value like
     * "12.50" is kept exactly as given.
     */
    String Cost;
    String PDFBook1;
    String Date;
    String QRCode;
    /**
     * Counters are ints that read 0 on a fresh instance until a setter runs.
     */
    int Fav_Count;
    int View_Count;
    String AudioBook;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBookTitle() {
        return BookTitle;
    }

    public void setBookTitle(String bookTitle) {
        BookTitle = bookTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getISBN() {
        return ISBN;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would write the parameter to itself and leave the field null.
     */
    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    public String getNIHBookID() {
        return NIHBookID;
    }

    public void setNIHBookID(String NIHBookID) {
        this.NIHBookID = NIHBookID;
    }

    public String getFeaturedImage() {
        return FeaturedImage;
    }

    /**
     * Here the parameter differs from the field only in case, so the bare field name already
     * refers to the field.
     */
    public void setFeaturedImage(String featuredImage) {
        FeaturedImage = featuredImage;
    }

    public String getOtherImages() {
        return OtherImages;
    }

    public void setOtherImages(String otherImages) {
        OtherImages = otherImages;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getPDFBook1() {
        return PDFBook1;
    }

    public void setPDFBook1(String PDFBook1) {
        this.PDFBook1 = PDFBook1;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public int getFav_Count() {
        return Fav_Count;
    }

    public void setFav_Count(int fav_Count) {
        Fav_Count = fav_Count;
    }

    public int getView_Count() {
        return View_Count;
    }

    public void setView_Count(int view_Count) {
        View_Count = view_Count;
    }

    public String getAudioBook() {
        return AudioBook;
    }

    public void setAudioBook(String audioBook) {
        AudioBook = audioBook;
    }
}
