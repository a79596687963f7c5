/*
 * ORMLite entity for one listed property, storing most attributes as text columns or boolean flags
 * under a generated Id. Its pictures come as an eagerly loaded collection of Image rows.
 * InterestedClients is not a column; the home tab fills it after each query. The methods work over
 * Images: finding the picture marked main, listing pictures whose files exist on disk, and adding
 * new paths, where the first image added to a property without a main picture becomes main.
 */
package tct.agente_inmobiliario.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.List;

import tct.agente_inmobiliario.common.FileHelper;

public class Property {

    /**
     * Generated key. The home tab passes it as PropertyId when opening the property's sections.
     */
    @DatabaseField(generatedId = true)
    public int Id;

    @DatabaseField
    public String OwnerId;

    @DatabaseField
    public boolean IsBusy;

    @DatabaseField
    public boolean IsFixed;

    @DatabaseField
    public String ContractSignature;

    @DatabaseField
    public String PropertyWarranties;

    @DatabaseField
    public String WorkWarranties;

    @DatabaseField
    public String WarrantyDeposit;

    @DatabaseField
    public String WarrantyVerification;

    @DatabaseField
    public String OperationType;

    @DatabaseField
    public String VehicleSize;

    /**
     * The home tab groups its list into sections by this value.
     */
    @DatabaseField
    public String PropertyType;

    @DatabaseField
    public String CoveredType;

    @DatabaseField
    public String AccessType;

    @DatabaseField
    public String YearsOld;

    @DatabaseField
    public String FirstYear;

    @DatabaseField
    public String SecondYear;

    @DatabaseField
    public String Comission;

    @DatabaseField
    public String InSize;

    @DatabaseField
    public String OutSize;

    @DatabaseField
    public String LastActivity;

    @DatabaseField
    public String PriceXDay;

    @DatabaseField
    public String PriceXWeek;

    @DatabaseField
    public String PriceXMonth;

    @DatabaseField
    public String PriceXSeason;

    @DatabaseField
    public String Price;

    @DatabaseField
    public String Tax;

    @DatabaseField
    public String Expenses;

    @DatabaseField
    public String Currency;

    @DatabaseField
    public String OtherCostDescription;

    @DatabaseField
    public String OtherCostValue;

    @DatabaseField
    public String Disposition;

    @DatabaseField
    public String Orientation;

    @DatabaseField
    public String Floors;

    @DatabaseField
    public String Balcony;

    @DatabaseField
    public String RoofHeight;

    @DatabaseField
    public String OfficeQuantity;

    @DatabaseField
    public boolean Office;

    @DatabaseField
    public boolean HasShowcase;

    @DatabaseField
    public boolean HasTrunk;

    @DatabaseField
    public boolean HasHouse;

    @DatabaseField
    public String Height;

    @DatabaseField
    public String Width;

    @DatabaseField
    public String BuildingArea;

    @DatabaseField
    public String TotalSize;

    @DatabaseField
    public String Living;

    @DatabaseField
    public String Kitchen;

    @DatabaseField
    public String Garage;

    @DatabaseField
    public String Bathrooms;

    @DatabaseField
    public boolean Quincho;

    @DatabaseField
    public String Address;

    @DatabaseField
    public boolean Furnished;

    @DatabaseField
    public String Entry;

    @DatabaseField
    public String LineLeft;

    @DatabaseField
    public String LineRight;

    @DatabaseField
    public boolean Sum;

    @DatabaseField
    public boolean ProfessionalAvailability;

    @DatabaseField
    public boolean Water;

    @DatabaseField
    public boolean Sewer;

    @DatabaseField
    public boolean Gas;


    @DatabaseField
    public boolean Electricity;

    @DatabaseField
    public boolean Deposit;

    @DatabaseField
    public boolean Roof;

    @DatabaseField
    public boolean SwimmingPool;

    @DatabaseField
    public boolean Garden;

    @DatabaseField
    public boolean Security;

    @DatabaseField
    public boolean Laundry;

    @DatabaseField
    public boolean Internet;

    @DatabaseField
    public boolean Cable;

    @DatabaseField
    public boolean TelephoneService;

    @DatabaseField
    public boolean InCorner;

    @DatabaseField
    public boolean InBuilding;

    @DatabaseField
    public String Telephone;

    @DatabaseField
    public String Mail;

    @DatabaseField
    public String WebUrl;

    @DatabaseField
    public String AditionalInformation;

    @DatabaseField
    public String Bedrooms;

    @DatabaseField
    public String Owner;

    @DatabaseField
    public String RequirementsComment;

    @DatabaseField
    public boolean IsActive;

    @DatabaseField
    public String Status;

    /**
     * With eager = true the images load together with the property. getMainImage, getImages and
     * addImages iterate it directly and need it non-null, while getImagesPaths returns an empty
     * list when it is null.
     */
    @ForeignCollectionField(eager = true)
    public ForeignCollection<Image> Images;

    @DatabaseField
    public String UpgradePercentage;

    /**
     * Not annotated, so it is neither stored nor loaded; it stays null until code such as
     * HomeTabFragment.loadProperties assigns it.
     */
    public List<InterestedClient> InterestedClients;

    /**
     * Tests the argument, not this property's own PropertyType. It is true only for exact,
     * case-sensitive matches of the four listed types, so "Casa" gives true and "casa" false; a
     * null argument throws NullPointerException.
     */
    public boolean hasBedrooms(String propertyType) {
        if (propertyType.equals("Casa") || propertyType.equals("Departamento") || propertyType.equals("Depto Pasillo") || propertyType.equals("Quinta")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first image flagged IsMain in collection order, or null when none is, without
     * checking that its file exists.
     */
    public Image getMainImage() {
        Image mainImage = null;

        for (Image image : Images) {
            if (image.IsMain) {
                mainImage = image;
                break;
            }
        }

        return mainImage;
    }

    /**
     * Returns a new list on every call, holding only paths that FileHelper reports as existing
     * files.
     */
    public ArrayList<String> getImagesPaths() {

        ArrayList<String> filePaths = new ArrayList<>();

        if (Images != null) {
            getPaths(filePaths);
        }

        return filePaths;
    }

    private void getPaths(ArrayList<String> filePaths) {
        for (Image image : Images) {
            if (FileHelper.FileExists(image.Path)) {
                filePaths.add(image.Path);
            }
        }
    }

    /**
     * Same existence filter as getImagesPaths, but keeps the Image objects.
     */
    public List<Image> getImages() {

        List<Image> images = new ArrayList<>();
        for (Image image : Images) {
            if (FileHelper.FileExists(image.Path)) {
                images.add(image);
            }
        }

        return images;
    }

    /**
     * Adds an Image for each path not already present and returns true when one of them was made
     * main. Example: with no main image and paths a and b, a is flagged main; it is then in
     * Images, so getMainImage finds it and b stays unflagged.
     */
    public boolean addImages(List<String> imagePaths) {
        boolean setImageAsDefault = false;
        for (String imagePath : imagePaths) {
            // The path list is rebuilt on each pass, so images added earlier in this call count as
            // present. Paths that FileHelper does not report as existing are never seen as
            // present.
            if (!getImagesPaths().contains(imagePath)) {
                Image image = new Image();
                if (getMainImage() == null) {
                    image.IsMain = true;
                    setImageAsDefault = true;

                }

                image.Path = imagePath;
                Images.add(image);
            }
        }

        return setImageAsDefault;
    }
}
