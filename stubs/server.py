#!/usr/bin/env python3
"""Stand-in for the app's backend (http://203.0.113.10/, the maker's server, which can't be had).
Serves the routes the app calls, computed from data.json beside it, on 127.0.0.1 only.
It reads the absolute-form request line a proxied client sends as well as a plain path.
Usage: python3 stubs/server.py PORT   (the app reaches it as its HTTP proxy)"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit, parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')) as f:
    DATA = json.load(f)
LIST_KEYS = ('name', 'address', 'rating', 'openNow', 'searchLat', 'searchLng', 'placeId')


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path.strip('/')
        if path in ('location/zip', 'salon/location/zip'):
            kind = 'salon' if path.startswith('salon') else 'barber'
            zip_code = query.get('zip')
            body = {'shops': [{k: s[k] for k in LIST_KEYS if k in s} for s in DATA['shops']
                              if s['kind'] == kind and s['zip'] == zip_code]}
            if zip_code in DATA['zips']:
                body['mainCords'] = DATA['zips'][zip_code]
        elif path == 'location/place':
            shop = next((s for s in DATA['shops'] if s['placeId'] == query.get('placeId')), None)
            if shop is None:
                return self.reply(404, {'error': 'unknown placeId'})
            body = {k: v for k, v in shop.items() if k not in ('kind', 'zip')}
        elif path == 'v1/search/all/object':
            body = {'results': [{'zip': z} for z in sorted(DATA['zips'])]}
        else:
            return self.reply(404, {'error': 'unknown route'})
        self.reply(200, body)

    def reply(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
