package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.takepic.TakePictureHelper;

@EBean
public class ImageHelper {

	@RootContext
	Activity Activity;
	
	@Pref
	InmoAppPrefs_ Prefs;

	@Bean
	TakePictureHelper TakePictureHelper;

	public Bitmap decodeFile (String filePath)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inSampleSize = 1;

		return BitmapFactory.decodeFile(filePath,options);
	}

	public Bitmap decodeFile (String filePath, int widthReq, int heightReq)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		// The first pass reads only the dimensions into outWidth/outHeight and returns no bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		
	    // Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, widthReq, heightReq);
		// Must be cleared, or the second decode also returns no pixels.
		options.inJustDecodeBounds = false;

	    // Decode bitmap with inSampleSize set
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * Decoding must finish before the FileOutputStream opens, because opening it truncates the
	 * same file. The image is rewritten in place as JPEG at quality 20; a file that cannot be
	 * decoded is left as it is.
	 */
	public void compressImage(String filePath) {
		OutputStream fOut = null;
		
		try {
			File file = new File(filePath);
			Bitmap bmp = decodeFile(filePath);
			if (bmp == null) return;
			fOut = new FileOutputStream(file);
			
			bmp.compress(Bitmap.CompressFormat.JPEG, 20, fOut);
		}
		catch(Exception e)
		{
			LogHelper.e(e);
		}
		finally {
			try {
				// Catching Throwable also covers a stream that was never opened and is still null.
				fOut.close();
			} catch (Throwable t) {
				LogHelper.e(t);
			}
		}
	}

	public void addPictureToGallery(String filePath) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(filePath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		Activity.sendBroadcast(mediaScanIntent);		
	}

	/**
	 * Deletes the row with the highest _ID, taken as the most recent picture. Nothing happens when
	 * the query returns no rows.
	 */
	public void deleteImageFromGallery() {
		String[] projection = new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.DATA };
		String selection = null; // Return all images
		String[] selectionArgs = null; // No where clause
		String sortOrder = MediaStore.Images.ImageColumns._ID + " DESC"; // Most recent first
		ContentResolver cr = Activity.getContentResolver();

		Cursor imageCursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
		if (imageCursor.moveToFirst()) {
		    int id;
		    String fullPath;
		    
		    // Get the info of the last picture taken
	        id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
	        Log.d("", "getLastImageId::id " + id);
	        fullPath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
	        Log.d("", "getLastImageId::path " + fullPath);
	        
	        // Delete the file from the Gallery
	        cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{Long.toString(id)});		    
	    }
		imageCursor.close();
	}
	
	/**
	 * Builds one shareable picture. With fewer than four image paths, the main image (or the first
	 * one) fills an 800x800 card. Otherwise the first four images form a 2x2 grid of 400x400
	 * tiles, also 800x800.
	 */
	public ArrayList<Uri> createMultiImage (Property property, boolean addProfileLogo){

		ArrayList<Uri> finalArrayList = new ArrayList<Uri>();
		// String that holds the similar Id's of the images
		String imageId = "";
		
		// Create an Image ArrayList to hold the images to draw
		ArrayList<Image> imageUrlList = new ArrayList<Image>();

		// Local var that holds the images
		List<Image> itemImages;
		if(property.getImagesPaths().size() < 4){
			Image imageToAdd = property.getMainImage() != null ? property.getMainImage() : property.getImages().get(0);
			imageId += imageToAdd.IdImage +".";		
			imageUrlList.add(imageToAdd);			
		}else{
			// Get the first 4 or less images (if there are less than four, take all the available images)
			itemImages = property.getImages().subList(0, (property.getImages().size() > 4) ? 4 : property.getImages().size());
			for (Image eachImage : itemImages) {
				imageUrlList.add(eachImage);
				imageId += eachImage.IdImage +".";
			}			
		}

		// we have to generate the path first, so we can determine if the file exists
		String image = TakePictureHelper.PreparePictureFile(String.format("inmocard_%s_%s_%s.jpg", property.Id, imageId, addProfileLogo ? String.format("with_logo_%s", Prefs.Logo().get().hashCode()) : "without_logo")).getAbsolutePath();

		if (FileHelper.FileExists(image))
		{
			finalArrayList.add(Uri.parse(image));				
		}else{
			// Create the Bitmap ArrayList that will hold the images
			ArrayList<Bitmap> bmpUrlList = new ArrayList<Bitmap>();
			
			// First, verify we have enough photos to construct a CARD with 4 or a CARD with 1 image
			if (imageUrlList.size() < 4){
				// One photo card
				for (Image imagePath : imageUrlList) {
					bmpUrlList.add(ThumbnailUtils.extractThumbnail(decodeFile(imagePath.Path), 800, 800, ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				}				
			}else{
				for (Image imagePath : imageUrlList) {
					bmpUrlList.add(ThumbnailUtils.extractThumbnail(decodeFile(imagePath.Path), 400, 400, ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				}
			}
			
			// Create the image and save it.
			Paint myPaint = new Paint();	
			Bitmap finalImage;
			Canvas myCanvas;
			
			if (imageUrlList.size() < 4){
				finalImage = Bitmap.createBitmap(bmpUrlList.get(0).getWidth(), bmpUrlList.get(0).getHeight(), Bitmap.Config.ARGB_8888);
				myCanvas = new Canvas(finalImage);					
				
				for (int i = 0; i < bmpUrlList.size(); i++) {
						myCanvas.drawBitmap(bmpUrlList.get(i), 0f, 0f, myPaint);
				}				
			}else{
				// If we have four photos, we create a table (2x2).
				finalImage = Bitmap.createBitmap(bmpUrlList.get(0).getWidth()*2, bmpUrlList.get(0).getHeight()*2, Bitmap.Config.ARGB_8888);
				myCanvas = new Canvas(finalImage);

				for (int i = 0; i < bmpUrlList.size(); i++) {
						// Place each image in its cell of the 2x2 grid
						myCanvas.drawBitmap(bmpUrlList.get(i), bmpUrlList.get(i).getWidth()*(i % 2), bmpUrlList.get(i).getHeight()*(i / 2), myPaint);
				}
			}
			// Add the logo to the final images
			Bitmap logo = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(Activity.getResources(),R.drawable.ic_launcher), 50, 50, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			myCanvas.drawBitmap(logo,10f,10f,myPaint);								
				
			// Add the profile logo if requested
			if (addProfileLogo)
			{
				// Get Profile Logo
				Bitmap profile = decodeFile(Prefs.Logo().get(), 70,70);
				// Draw it at the bottom right corner
				myCanvas.drawBitmap(profile,myCanvas.getWidth() - profile.getWidth() - 20,myCanvas.getHeight() - profile.getHeight() - 20,myPaint);
			}

			// Write the image to file
			FileHelper.WriteToFile(image, finalImage);
			// Add the Picture to the gallery
			addPictureToGallery(image);

			finalArrayList.add(Uri.parse(image));			
		}
		
		return finalArrayList;
	}

	// Calculates a power-of-two sample size for the requested dimensions
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) { 
		// Raw height and width of image 

		final int height = options.outHeight; 
		final int width = options.outWidth; 
		int inSampleSize = 1; 

		if (height > reqHeight || width > reqWidth) { 

			final int halfHeight = height / 2; 
			final int halfWidth = width / 2; 
			// Calculate the largest inSampleSize value that is a power of 2 and keeps both 

			// height and width larger than the requested height and width. 

			while (((halfHeight/inSampleSize) > reqHeight) 

					&& ((halfWidth/inSampleSize) > reqWidth)) { 

				inSampleSize *= 2; 

			} 

		} 

		return inSampleSize; 
	} 

	// Get a square thumbnail from an image
	public Bitmap getSquareImage (String image, int maxWidth, int maxHeight){
		return ThumbnailUtils .extractThumbnail(decodeFile(image, maxWidth, maxHeight), maxWidth, maxHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	// Get a round thumbnail from a square image
	public Bitmap getRoundImage(String image, int radius) 
	{ 
		Bitmap bmp = getSquareImage(image, radius, radius);
		Bitmap sbmp;

		// Fallback that guarantees an exact radius x radius square before masking.
		if (bmp.getWidth() != radius || bmp.getHeight() != radius) 
			sbmp = Bitmap.createScaledBitmap(bmp, radius, radius, false);
		else
			sbmp = bmp;

		Bitmap output = Bitmap.createBitmap(sbmp.getWidth()

				, sbmp.getHeight(), Bitmap.Config.ARGB_8888); 
		Canvas canvas = new Canvas(output); 

		Paint porterDuffPaint = new Paint(); 

		Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight()); 

		porterDuffPaint.setAntiAlias(true); 
		porterDuffPaint.setFilterBitmap(true); 
		porterDuffPaint.setDither(true); 

		// The transparent background keeps pixels outside the circle clear in the output.
		canvas.drawARGB(0, 0, 0, 0); 
		porterDuffPaint.setColor(Color.parseColor("#BAB399")); 

		canvas.drawCircle(sbmp.getWidth() / 2 + 0.7f

				, sbmp.getHeight() / 2 + 0.7f

				, sbmp.getWidth() / 2 + 0.1f

				, porterDuffPaint); 

		// SRC_IN keeps image pixels only where the circle was drawn, so it must be set after the
		// circle. The circle's colour never shows.
		porterDuffPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 

		canvas.drawBitmap(sbmp, rect, rect, porterDuffPaint); 

		return output; 
	} 	
}
