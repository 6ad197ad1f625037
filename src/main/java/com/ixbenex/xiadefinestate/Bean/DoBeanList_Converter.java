package com.ixbenex.xiadefinestate.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DoBeanList_Converter implements PropertyConverter<List<ToDoDetailBean>, String> {

    @Override
    public List<ToDoDetailBean> convertToEntityProperty(String databaseValue) {
        if(databaseValue==null){
            return null;
        }else {
            TypeToken<List<ToDoDetailBean>>typeToken=new TypeToken<List<ToDoDetailBean>>(){

            };
            Gson gson = new Gson();
            List<ToDoDetailBean>data =gson.fromJson(databaseValue,typeToken.getType());
            return data;
        }
    }

    @Override
    public String convertToDatabaseValue(List<ToDoDetailBean> entityProperty) {
        // Both empty and null lists are stored as null, and null reads back as null, so an empty
        // list comes back as null.
        if(entityProperty==null||entityProperty.size()==0){
            return null;
        }else {
            Gson gson =new Gson();
            String data =gson.toJson(entityProperty);
            return data;
        }
    }
}
